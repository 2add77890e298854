package androidx.databinding;

/**
 * The app's data binding component, which the data binding compiler would generate: it lists the
 * binding adapters of instance methods. The app's layouts use none, so it declares nothing.
 */
public interface DataBindingComponent {
}
