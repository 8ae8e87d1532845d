/*
 * Supplies a fixed set of keyword phrases through the public static KEYWORDS list. The list is
 * filled once in a static initializer and sorted before any caller can read it. The class holds no
 * other state, and its private constructor means it is used only through that field.
 */
package com.renleno.dpplus.data.provider;

import java.util.ArrayList;
import java.util.Collections;

public class KeywordProvider {
    /**
     * Final fixes only the reference; the ArrayList itself stays mutable, so anything other code
     * adds after class loading is not re-sorted and breaks the alphabetical order readers may
     * expect.
     */
    public static final ArrayList<String> KEYWORDS;

    static {
        // Entries can be added below in any order, and duplicates are not rejected, because the
        // sort at the end of the initializer sets the final order.
        KEYWORDS = new ArrayList<String>();

        KEYWORDS.add("Line");
        KEYWORDS.add("Solid Border");
        KEYWORDS.add("Happy Diwali");
        KEYWORDS.add("Happy Dussehra");
        KEYWORDS.add("Happy Navratri");
        KEYWORDS.add("Garba");
        KEYWORDS.add("Maa Durga");
        KEYWORDS.add("Happy Birthday");
        KEYWORDS.add("Happy Marriage Anniversary");
        KEYWORDS.add("Happy Anniversary");
        KEYWORDS.add("Sindhi");
        KEYWORDS.add("Punjabi");
        KEYWORDS.add("Gujarati");
        KEYWORDS.add("Jaat Style");
        KEYWORDS.add("Facebook");
        KEYWORDS.add("Twitter");
        KEYWORDS.add("Mustache");
        KEYWORDS.add("Gambler");
        KEYWORDS.add("Dance");
        KEYWORDS.add("Congratulations");
        KEYWORDS.add("Party");
        KEYWORDS.add("Celebration");
        KEYWORDS.add("Green Diwali");
        KEYWORDS.add("Red");
        KEYWORDS.add("Blue");
        KEYWORDS.add("Black");
        KEYWORDS.add("White");
        KEYWORDS.add("Green");
        KEYWORDS.add("Gray");
        KEYWORDS.add("Orange");
        KEYWORDS.add("Purple");
        KEYWORDS.add("Silver White");
        KEYWORDS.add("Stars");
        KEYWORDS.add("Silver");
        KEYWORDS.add("Gold");
        KEYWORDS.add("Pink");
        KEYWORDS.add("Hot");
        KEYWORDS.add("Cool");
        KEYWORDS.add("Middle Finger");
        KEYWORDS.add("Fuck You");
        KEYWORDS.add("Men will be Men");
        KEYWORDS.add("Women will be Women");
        KEYWORDS.add("Wedding");
        KEYWORDS.add("Ceremony");
        KEYWORDS.add("Proposal");
        KEYWORDS.add("Wishes");
        KEYWORDS.add("Greetings");
        KEYWORDS.add("Square Frame");
        KEYWORDS.add("Circle Frame");
        KEYWORDS.add("Round Frame");
        KEYWORDS.add("Silk");
        KEYWORDS.add("Namastey");
        KEYWORDS.add("Good Morning");
        KEYWORDS.add("Good Afternoon");
        KEYWORDS.add("Good Evening");
        KEYWORDS.add("Good Day");
        KEYWORDS.add("Good Night");
        KEYWORDS.add("Marry Christmas");
        KEYWORDS.add("Happy New Year");
        KEYWORDS.add("Rally for Rivers");
        KEYWORDS.add("Sadhguru");
        KEYWORDS.add("Namo");
        KEYWORDS.add("BJP");
        KEYWORDS.add("Hindu");
        KEYWORDS.add("Saffron");
        KEYWORDS.add("Tiranga");
        KEYWORDS.add("India");
        KEYWORDS.add("Bharat");
        KEYWORDS.add("Happy Eid");
        KEYWORDS.add("Islam");
        KEYWORDS.add("Eyes");
        KEYWORDS.add("Sunset");
        KEYWORDS.add("Silver Moon");
        KEYWORDS.add("Moon Night");
        KEYWORDS.add("Shinning");
        KEYWORDS.add("Glittering");
        KEYWORDS.add("Gym Boy");
        KEYWORDS.add("Bad Boy");
        KEYWORDS.add("Why");
        KEYWORDS.add("Why me");
        KEYWORDS.add("Fresh Mood");
        KEYWORDS.add("Hello");
        KEYWORDS.add("Refresh");
        KEYWORDS.add("Romantic");
        KEYWORDS.add("Love");
        KEYWORDS.add("Cute");

        // Sorts by String natural order, which compares UTF-16 code units and is case-sensitive. A
        // shorter prefix comes first, so "Why" precedes "Why me". "Good Afternoon" precedes "Good
        // Day" because 'A' is less than 'D'. An entry starting with a lowercase letter would land
        // after every capitalised one.
        Collections.sort(KEYWORDS);
    }

    private KeywordProvider() {
    }
}
