package androidx.databinding;

/**
 * Written by the data-binding compiler in an app build; the app's layouts use no binding
 * adapters of their own, so it declares nothing.
 */
public interface DataBindingComponent {
}
