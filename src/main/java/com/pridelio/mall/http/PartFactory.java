/*
 * Wraps a local file as the multipart part of an upload request. The file's bytes are read when
 * the request body is written, so the file must still exist at send time.
 */
package com.pridelio.mall.http;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the multipart file part of an upload request.
 */
public final class PartFactory {

    private PartFactory() {
    }

    /**
     * The file goes in the form field "file" under its own name.
     */
    public static MultipartBody.Part createPart(File file) {
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData("file", file.getName(), body);
    }
}
