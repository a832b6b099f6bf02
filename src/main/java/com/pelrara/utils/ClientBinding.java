/*
 * Keeps the OkHttpClientUtils instance given at construction in a package-visible field.
 */
package com.pelrara.utils;

public class ClientBinding {
	
    final OkHttpClientUtils client;

    public ClientBinding(OkHttpClientUtils client){
        this.client = client;
    }
}
