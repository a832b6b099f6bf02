/*
 * A request body with no content type that writes zero bytes. MultipartUploader uses it as the
 * file part when it is given no files.
 */
package com.pelrara.utils;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import okio.BufferedSink;

class EmptyRequestBody extends RequestBody{
	
	final MultipartUploader uploader;
	
	EmptyRequestBody(MultipartUploader uploader){
		this.uploader = uploader;
	}
	
	@Override
	public MediaType contentType(){
		return null;
	}

	@Override
	public void writeTo(BufferedSink sink){}
	
}
