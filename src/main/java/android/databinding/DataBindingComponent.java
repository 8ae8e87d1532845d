package android.databinding;

/**
 * Holds the binding adapters of the app's layouts; the app declares none, so it has no methods.
 */
public interface DataBindingComponent {
}
