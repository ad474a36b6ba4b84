package app.login;

public interface LoginCallback {
    /**
     * Gets the user id as a plain string and has no other parameters.
     */
    void onLogin(String userId);
}
