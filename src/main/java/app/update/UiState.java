/*
 * Closed set of screen states for the update flow. Idle, Loading, Empty and Success are
 * singletons, and Failure carries a message. ApiClient starts its state at Idle.
 */
package app.update;

public abstract class UiState {

    public static final class Loading extends UiState {

        public static final Loading INSTANCE = new Loading();
    }

    public static final class Empty extends UiState {

        public static final Empty INSTANCE = new Empty();
    }

    public static final class Failure extends UiState {

        public final String message;

        public Failure(String msg) {
            message = msg;
        }
    }
    public static final class Success extends UiState {

        public static final Success INSTANCE = new Success();
    }

    public static final class Idle extends UiState {
        public static final Idle INSTANCE = new Idle();
    }
}
