package base;

/** Base of the app's UI component marker classes (BottomTabCompat); it adds no behaviour. */
public class BaseComponent {
}
