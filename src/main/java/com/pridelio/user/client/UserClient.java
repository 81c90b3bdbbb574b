package com.pridelio.user.client;

/**
 * Entry point of the user service; one instance per process.
 */
public class UserClient {
    private static final UserService<java.util.Map, Observer> USER_SERVICE = new UserServiceImpl();

    public static UserService<java.util.Map, Observer> userService() {
        return USER_SERVICE;
    }
}
