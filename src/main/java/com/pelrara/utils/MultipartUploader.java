/*
 * Builds multipart form POST requests and enqueues them on the shared OkHttpClientUtils. Text
 * parameters pass through client.validate and become form fields. Each file becomes a part named
 * by the key at the same position in fileKeys, with a MIME type guessed from the file name. upload
 * wraps a single file and key in arrays and takes the same path.
 */
package com.pelrara.utils;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;

public class MultipartUploader {
	
    final OkHttpClientUtils client;
    
    public MultipartUploader(OkHttpClientUtils client) {
    	this.client = client;
    }

    private Request buildMultipartFormRequest(String url, File[] files,
            String[] fileKeys, RequestParam[] params, Object tag) {
        
    	RequestParam[] validatedParams = client.validate(params);
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        
        for (RequestParam param : validatedParams) {
            builder.addPart(Headers.of("Content-Disposition", 
                    "form-data; name=\"" + param.key + "\""),
                    RequestBody.create(null, param.value));
        }
        
        if(files != null){
        	
        	// i walks fileKeys in step with files, so fileKeys needs at least as many entries as
        	// files.
        	int i = 0;
        	for(File file : files){
        		String fileName = file.getName();
        		RequestBody emptyRequestBody = 
        				RequestBody.create(MediaType.parse(client.guessMimeType(fileName)), file);
        		builder.addPart(Headers.of("Content-Disposition",
        				"form-data; name=\"" + fileKeys[i++] +
        				"\"; filename=\"" + fileName + "\""), emptyRequestBody);
        	}
        }
        
        else{
        	// With no files the form still carries a part named "files" whose filename is the text
        	// "null" and whose body is empty.
        	builder.addPart(Headers.of("Content-Disposition", 
        			"form-data; name=\"files\"; filename=\"null\""), 
        			new EmptyRequestBody(this));
        }
        
        RequestBody requestBody = builder.build();
        return new Request.Builder().url(url).post(requestBody).tag(tag).build();
    }

	public void upload(String url, String fileKey, File file, 
			RequestParam[] params, OkHttpClientUtils.ResultCallback callback, 
            Object tag) {
		
		uploadFiles(url, new String[] { fileKey }, new File[] { file }, 
				params, callback,  tag);
	}
	
	public void uploadFiles(String url, String[] fileKeys, File[] files, 
            RequestParam[] params, OkHttpClientUtils.ResultCallback callback, 
            Object tag){
		
		Request request = 
				buildMultipartFormRequest(url, files, fileKeys, params, tag);
		client.enqueue(callback, request);
	}
}
