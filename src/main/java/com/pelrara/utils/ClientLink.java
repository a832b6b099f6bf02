/*
 * Holds a fixed reference to the OkHttpClientUtils given at construction.
 */
package com.pelrara.utils;

public class ClientLink {
	
    final OkHttpClientUtils client;

    public ClientLink(OkHttpClientUtils client){
        this.client = client;
    }
}
