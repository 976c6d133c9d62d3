/*
 * Performs one blocking HTTP request for a CommandRequest and hands the filled-in result to a
 * consumer. All the work runs in the constructor. openConnection2 builds the URL and headers. When
 * command.allowRedirect is set, writeBody sends the parameters as a form or multipart body;
 * otherwise they go into the query string and no body is written. readResponse then stores the
 * status code and body on command.callbackCommand. Errors from any step end up as text in
 * errorMessage on that same object, and the consumer is called once afterwards.
 */
package app.network.command

import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

class HttpRequest(command: CommandRequest, resultConsumer: (HttpCommand) -> Unit) {

    val command: CommandRequest

    init {
        this.command = command
        try {
            val connection: HttpURLConnection = openConnection2()
            try {
                // The body must be written before readResponse asks for the status code, because
                // HttpURLConnection sends the request at that point and no output can follow.
                if (command.allowRedirect) {
                    writeBody(connection)
                }
                // readResponse catches its own exceptions and stores read failures in errorMessage.
                readResponse(connection)
            } finally {
                // Runs whether or not reading succeeded, releasing the connection before the
                // consumer is called.
                connection.disconnect()
            }
        } catch (e: Exception) {
            // Catches failures from opening the connection and writing the body; only the
            // exception's text is kept.
            command.callbackCommand.errorMessage = e.toString()
        } finally {
            // The consumer always gets the result, even when the request failed
            resultConsumer(command.callbackCommand)
        }
    }

    fun readResponse(connection: HttpURLConnection) {
        try {
            val callback:HttpCommand =command.callbackCommand
            val responseCode: Int = connection.getResponseCode()
            // Stored first so the status code is kept even when the body cannot be read.
            callback.responseCode = responseCode
            // For error status codes getInputStream throws, so the body is
            // stored only when the stream opens.
            val inputStream =connection.getInputStream()
            // contentLength is -1 when the server sends no length header; readBody receives it
            // unchanged.
            callback.readBody(inputStream,connection.contentLength)
            inputStream.close()
        } catch (e: Exception) {
            command.callbackCommand.errorMessage = e.toString()
        }
    }


    fun openConnection2(): HttpURLConnection {
        var url:String
        // With allowRedirect the parameters travel in the body, so the URL stays bare; otherwise
        // "?query" is appended only when there are parameters.
        if(command.allowRedirect) {
            url=command.url
        }
        else {
            if(command.params.isEmpty()) {
                url=command.url
            }
            else {
                val urlQueryString=command.buildQueryString()
                url=command.url+"?"+urlQueryString
            }
        }
        val aURL = URL(url)
        val connection =  aURL.openConnection()
        val urlConnection:HttpURLConnection= connection as HttpURLConnection
        // Output is enabled only when a body will be written.
        urlConnection.doOutput=command.allowRedirect
        urlConnection.doInput = true
        urlConnection.useCaches = false
        urlConnection.setRequestProperty("Accept-Charset", "UTF-8")
        if (command.allowRedirect) {
            // The form type is chosen when allParamsValid holds; otherwise the body is multipart,
            // using the same fixed boundary "*****" that writeBody emits.
            urlConnection.setRequestProperty(
                "Content-Type",
                if (command.allParamsValid()) "application/x-www-form-urlencoded" else "multipart/form-data;boundary=*****"
            )
        }
        // Limits only the connection phase, to 15 seconds.
        urlConnection.setConnectTimeout(15000)
        return urlConnection
    }

    fun writeBody(connection: HttpURLConnection) {
        val outputStream: OutputStream = connection.outputStream
        val stream = DataOutputStream(outputStream)

        val allParamsValid: Boolean = command.allParamsValid()
        if (allParamsValid) {
            val queryString: String = command.buildQueryString()

            // An empty query string writes no bytes, leaving the body empty.
            if (queryString.isNotEmpty()) {
                stream.writeBytes(queryString)
                stream.flush()
            }
        } else {
            // Multipart body using the fixed boundary "*****"
            for (param: CommandParam in command.params) {
                if (param is FlagCommand) {
                    val f = File(null as String?)
                    stream.writeBytes("--")
                    stream.writeBytes("*****")
                    stream.writeBytes("\r\n")
                    stream.writeBytes("Content-Disposition: form-data; name=\"")
                    stream.writeBytes(null)
                    stream.writeBytes("\";filename=\"")
                    stream.writeBytes(f.name)
                    stream.writeBytes("\"")
                    stream.writeBytes("\r\n")
                    stream.writeBytes("\r\n")
                    val fileInputStream = FileInputStream(f)
                    val b = ByteArray(4096)
                    var i: Int
                    while (fileInputStream.read(b).also { i = it } != -1) {
                        stream.write(b, 0, i)
                    }
                    fileInputStream.close()
                    stream.writeBytes("\r\n")
                } else if (param is QueryParam) {
                    // Each plain parameter becomes one part: a boundary line, a
                    // Content-Disposition header naming it, a blank line, the UTF-8 value and a
                    // closing CRLF.
                    stream.writeBytes("--")
                    stream.writeBytes("*****")
                    stream.writeBytes("\r\n")
                    stream.writeBytes("Content-Disposition: form-data; name=\""+param.paramName+"\";")
                    stream.writeBytes("\r\n")
                    stream.writeBytes("\r\n")
                    stream.write(param.paramValue.toByteArray(Charsets.UTF_8))
                    stream.writeBytes("\r\n")
                }
            }


            // The closing boundary "--*****--" ends the multipart body after all parts.
            stream.writeBytes("--")
            stream.writeBytes("*****")
            stream.writeBytes("--")
            stream.writeBytes("\r\n")
            stream.flush()
        }
    }

}
