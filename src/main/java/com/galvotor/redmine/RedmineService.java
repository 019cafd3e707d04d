package com.galvotor.redmine;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RedmineService {
    /** Redmine accepts uploads only as application/octet-stream, whatever the file is. */
    @Headers("Content-Type: application/octet-stream")
    @POST("uploads.json")
    Call<UploadElement> uploadFile(@Body RequestBody body);

    @POST("issues.json")
    Call<Object> create(@Body IssueElement issue);
}
