package navigation;

/**
 * Marks the arguments of a screen.
 */
public interface NavigationArgs {
}
