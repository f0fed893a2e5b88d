package android.databinding;

/**
 * The app's binding component, which the data-binding compiler would generate; the app's layouts
 * use no instance binding adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
