/*
 * Builds two fixed lists of drawing tools once, when the class first loads: image brushes that
 * stamp pictures from a set of drawables, and pens that paint a single color. Both lists start
 * with an eraser at index 0, so a selection index counts the eraser too. Both lists are public
 * ArrayLists; final fixes only the reference, so any caller could still change their contents.
 */
package com.renleno.dpplus.data.provider;

import com.renleno.dpplus.R;
import com.renleno.dpplus.data.model.Brush;

import java.util.ArrayList;
import java.util.List;

public class BrushProvider {

    /**
     * Twelve entries: the eraser followed by eleven image brushes, each holding its set of image
     * resources and a preview icon.
     */
    public static final List<Brush> BRUSHES;//using image as brush
    /**
     * Twenty-seven entries: the eraser followed by twenty-six color pens.
     */
    public static final List<Brush> PENS;//using color as brush


    static{
        // Brushes are filled first; the order of the add calls fixes each tool's index.
        BRUSHES = new ArrayList<>();
        // Uses the same eraser preview icon as the first pen, so both lists show it alike.
        BRUSHES.add(Brush.newEraser(R.drawable.ic_eraser_grey_24dp));
        // Index 1: a set of ten star images; the second argument is only the preview icon shown
        // for the choice.
        BRUSHES.add(Brush.newBrush(new int[]{
                R.drawable.glitter_star_1,
                R.drawable.glitter_star_2,
                R.drawable.glitter_star_3,
                R.drawable.glitter_star_4,
                R.drawable.glitter_star_5,
                R.drawable.glitter_star_6,
                R.drawable.glitter_star_7,
                R.drawable.glitter_star_8,
                R.drawable.glitter_star_9,
                R.drawable.glitter_star_10
        }, R.drawable.ic_glitter_stars_30dp));
        // Index 2: six square images.
        BRUSHES.add(Brush.newBrush(new int[]{
                R.drawable.glitter_square_1,
                R.drawable.glitter_square_2,
                R.drawable.glitter_square_3,
                R.drawable.glitter_square_4,
                R.drawable.glitter_square_5,
                R.drawable.glitter_square_6
        }, R.drawable.ic_glitter_square_30dp));
        // Index 3: seven ball images.
        BRUSHES.add(Brush.newBrush(new int[]{
                R.drawable.glitter_balls_1,
                R.drawable.glitter_balls_2,
                R.drawable.glitter_balls_3,
                R.drawable.glitter_balls_4,
                R.drawable.glitter_balls_5,
                R.drawable.glitter_balls_6,
                R.drawable.glitter_balls_7
        }, R.drawable.ic_glitter_balls_30dp));
        // Index 4: fifteen leaf images, the largest set in the list.
        BRUSHES.add(Brush.newBrush(new int[]{
                R.drawable.autumn_leaves_1,
                R.drawable.autumn_leaves_2,
                R.drawable.autumn_leaves_3,
                R.drawable.autumn_leaves_4,
                R.drawable.autumn_leaves_5,
                R.drawable.autumn_leaves_6,
                R.drawable.autumn_leaves_7,
                R.drawable.autumn_leaves_8,
                R.drawable.autumn_leaves_9,
                R.drawable.autumn_leaves_10,
                R.drawable.autumn_leaves_11,
                R.drawable.autumn_leaves_12,
                R.drawable.autumn_leaves_13,
                R.drawable.autumn_leaves_14,
                R.drawable.autumn_leaves_15
        }, R.drawable.ic_autumn_leaves_30dp));
        // Index 5: ten glittery heart images.
        BRUSHES.add(Brush.newBrush(new int[]{
                R.drawable.heart_glitter_1,
                R.drawable.heart_glitter_2,
                R.drawable.heart_glitter_3,
                R.drawable.heart_glitter_4,
                R.drawable.heart_glitter_5,
                R.drawable.heart_glitter_6,
                R.drawable.heart_glitter_7,
                R.drawable.heart_glitter_8,
                R.drawable.heart_glitter_9,
                R.drawable.heart_glitter_10
        }, R.drawable.ic_glitter_heart_30dp));
        // Index 6: eight plain heart images.
        BRUSHES.add(Brush.newBrush(new int[]{
                R.drawable.heart_1,
                R.drawable.heart_2,
                R.drawable.heart_3,
                R.drawable.heart_4,
                R.drawable.heart_5,
                R.drawable.heart_6,
                R.drawable.heart_7,
                R.drawable.heart_8
        }, R.drawable.ic_heart_30dp));
        // Index 7: ten images in this set.
        BRUSHES.add(Brush.newBrush(new int[]{
                R.drawable.glitter_artificial_1,
                R.drawable.glitter_artificial_2,
                R.drawable.glitter_artificial_3,
                R.drawable.glitter_artificial_4,
                R.drawable.glitter_artificial_5,
                R.drawable.glitter_artificial_6,
                R.drawable.glitter_artificial_7,
                R.drawable.glitter_artificial_8,
                R.drawable.glitter_artificial_9,
                R.drawable.glitter_artificial_10
        }, R.drawable.ic_glitter_artificial_30dp));
        // Index 8: ten petal images.
        BRUSHES.add(Brush.newBrush(new int[]{
                R.drawable.rose_petal_1,
                R.drawable.rose_petal_2,
                R.drawable.rose_petal_3,
                R.drawable.rose_petal_4,
                R.drawable.rose_petal_5,
                R.drawable.rose_petal_6,
                R.drawable.rose_petal_7,
                R.drawable.rose_petal_8,
                R.drawable.rose_petal_9,
                R.drawable.rose_petal_10
        }, R.drawable.ic_rose_petals_30dp));
        // Index 9: seven images for the blue flower brush.
        BRUSHES.add(Brush.newBrush(new int[]{
                R.drawable.flower_blue_1,
                R.drawable.flower_blue_2,
                R.drawable.flower_blue_3,
                R.drawable.flower_blue_4,
                R.drawable.flower_blue_5,
                R.drawable.flower_blue_6,
                R.drawable.flower_blue_7
        }, R.drawable.ic_flower_blue_30dp));
        // Index 10: seven images for the yellow flower brush.
        BRUSHES.add(Brush.newBrush(new int[]{
                R.drawable.flower_yellow_1,
                R.drawable.flower_yellow_2,
                R.drawable.flower_yellow_3,
                R.drawable.flower_yellow_4,
                R.drawable.flower_yellow_5,
                R.drawable.flower_yellow_6,
                R.drawable.flower_yellow_7
        }, R.drawable.ic_flower_yellow_30dp));
        // Index 11: eight images for the orange flower brush, the last brush.
        BRUSHES.add(Brush.newBrush(new int[]{
                R.drawable.flower_orange_1,
                R.drawable.flower_orange_2,
                R.drawable.flower_orange_3,
                R.drawable.flower_orange_4,
                R.drawable.flower_orange_5,
                R.drawable.flower_orange_6,
                R.drawable.flower_orange_7,
                R.drawable.flower_orange_8
        }, R.drawable.ic_flower_orange_30dp));


        // Pens are built after the brushes, but the two lists share no Brush objects.
        PENS = new ArrayList<>();
        // The eraser also takes index 0 here, so the first color pen is at index 1; for example,
        // the golden pen is PENS.get(1).
        PENS.add(Brush.newEraser(R.drawable.ic_eraser_grey_24dp));
        // Each pen passes the same color resource as both its color and its preview, so the swatch
        // shown is the color painted.
        PENS.add(Brush.newColor(R.color.brush_golden_66, R.color.brush_golden_66));
        PENS.add(Brush.newColor(R.color.brush_pink_66, R.color.brush_pink_66));
        PENS.add(Brush.newColor(R.color.brush_blue_66, R.color.brush_blue_66));
        PENS.add(Brush.newColor(R.color.brush_green_66, R.color.brush_green_66));
        PENS.add(Brush.newColor(R.color.brush_black_66, R.color.brush_black_66));
        PENS.add(Brush.newColor(R.color.brush_white_66, R.color.brush_white_66));
        PENS.add(Brush.newColor(R.color.brush_light_lips, R.color.brush_light_lips));
        PENS.add(Brush.newColor(R.color.brush_dark_lips, R.color.brush_dark_lips));
        PENS.add(Brush.newColor(R.color.brush_lips, R.color.brush_lips));
        PENS.add(Brush.newColor(R.color.brush_skin, R.color.brush_skin));
        PENS.add(Brush.newColor(R.color.brush_brick, R.color.brush_brick));
        PENS.add(Brush.newColor(R.color.brush_tiger, R.color.brush_tiger));
        PENS.add(Brush.newColor(R.color.brush_tomato, R.color.brush_tomato));
        PENS.add(Brush.newColor(R.color.brush_yellow, R.color.brush_yellow));
        PENS.add(Brush.newColor(R.color.brush_parrot_green, R.color.brush_parrot_green));
        PENS.add(Brush.newColor(R.color.brush_green, R.color.brush_green));
        PENS.add(Brush.newColor(R.color.brush_light_green, R.color.brush_light_green));
        PENS.add(Brush.newColor(R.color.brush_sky_blue, R.color.brush_sky_blue));
        PENS.add(Brush.newColor(R.color.brush_light_blue, R.color.brush_light_blue));
        PENS.add(Brush.newColor(R.color.brush_blue, R.color.brush_blue));
        PENS.add(Brush.newColor(R.color.brush_purple, R.color.brush_purple));
        PENS.add(Brush.newColor(R.color.brush_pink, R.color.brush_pink));
        PENS.add(Brush.newColor(R.color.brush_red, R.color.brush_red));
        PENS.add(Brush.newColor(R.color.brush_black, R.color.brush_black));
        PENS.add(Brush.newColor(R.color.brush_grey, R.color.brush_grey));
        // Last of the twenty-six colors, at index 26.
        PENS.add(Brush.newColor(R.color.brush_white, R.color.brush_white));
    }


    /**
     * Private constructor; the class only serves its static lists.
     */
    private BrushProvider(){}

}
