/*
 * Retrofit method annotation that sends an HTTP DELETE allowed to carry a request body; its value
 * is the request's relative path.
 */
package com.zendanex.hashtag.spotify.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import retrofit.http.RestMethod;

@Target({ElementType.METHOD})
@RestMethod(hasBody = true, value = "DELETE")
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface DELETEWITHBODY {
    String value();
}
