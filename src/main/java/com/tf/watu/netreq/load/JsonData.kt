package com.tf.watu.netreq.load

/** The server's envelope: code 200 is success, data is the payload. */
class JsonData<T> {
    var code: Int? = null
    var message: String? = null
    var data: T? = null
}
