/*
 * Stand-in for fuel-livedata (com.github.kittinunf.fuel:fuel-livedata), which no registry here
 * serves: the one member the app calls, Request.liveDataResponseString().
 */
package com.github.kittinunf.fuel.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import java.nio.charset.Charset

/**
 * Starts the request at once and returns a LiveData that receives the response together with
 * its body as a String (or the error) when it completes.
 */
fun Request.liveDataResponseString(
    charset: Charset = Charsets.UTF_8,
): LiveData<Pair<Response, Result<String, FuelError>>> {
    val liveData = MutableLiveData<Pair<Response, Result<String, FuelError>>>()
    responseString(charset) { _, response, result -> liveData.postValue(response to result) }
    return liveData
}
