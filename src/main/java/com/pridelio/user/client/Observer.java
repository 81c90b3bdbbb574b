package com.pridelio.user.client;

import java.util.Map;

public interface Observer {

    void onDelete();

    void onChange(Map user);
}
