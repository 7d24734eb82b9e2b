package androidx.databinding;

/**
 * The app's binding component, which the data-binding compiler would have generated: it holds no
 * binding adapters, since none of the app's layouts declares one.
 */
public interface DataBindingComponent {
}
