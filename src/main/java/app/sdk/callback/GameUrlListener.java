package app.sdk.callback;

public interface GameUrlListener {
}
