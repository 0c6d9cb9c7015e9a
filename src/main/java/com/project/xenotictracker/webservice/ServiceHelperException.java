/*
 * Builds a Retrofit client on each call, using the current base URL and a scalars converter that
 * reads String responses as raw text.
 */
package com.project.xenotictracker.webservice;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ServiceHelperException {

    /**
     * Mutable so tests can redirect clients built afterwards.
     */
    public static String BASE_URL = "http://localhost:8080/";

    public static Retrofit getClient() {

        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
    }
}
