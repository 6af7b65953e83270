package com.selravik.kompis.base

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import timber.log.Timber
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Type
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Map the GSON Json string to Internal shared preferences.
 */
object ModelPreferences {

    private const val PREFS_NAME = "MODEL_PREFERENCES"
    private var preferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    private var gson: Gson? = null

    /**
     * Mandatory initialization for the class.
     *
     * @param context Context of the application.
     */
    fun init(context: Context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A single editor is reused for every write. init must run first, otherwise the !!
        // accesses below throw.
        editor = preferences?.edit()
        gson = GsonBuilder().create()
    }

    /**
     * Converts the model to Json String and stores in shared preferences.
     * The previous stored object will be replaced with the new string.
     *
     * @param key    Key for the object.
     * @param object Object that needs to be stored.
     * @param T      Type of the model.
     */
    fun <T> putObject(key: String?, `object`: T) {
        val stringRepresentation = gson!!.toJson(`object`)
        // commit() writes synchronously, so the caller blocks until the value is on disk.
        editor!!.putString(key, stringRepresentation).commit()
    }

    /**
     * Store boolean in shared preferences.
     */
    fun putBoolan(key: String?, value: Boolean) {
        editor!!.putBoolean(key, value).commit()
    }

    /**
     * Get boolean from shared preferences.
     */
    fun getBoolean(key: String?): Boolean {
        // A missing key reads as false.
        return preferences!!.getBoolean(key, false)
    }

    /**
     * Reads the Json String, if exists and map to Model.
     *
     * @param key  Key for the object.
     * @param type Type of the model. ie. new TypeToken&lt;ModelName&gt;(){}.getType()
     *             For Generics returns the respective type, provided the model is within the Generic.
     * @param T    Type of the model.
     * @return Model object, if exists for the given key or null.
     */
    fun <T> getObject(key: String?, type: Type?): T? {
        val value = preferences!!.getString(key, null)
        // A missing key returns null without parsing.
        return if (value != null) gson!!.fromJson<T>(value, type) else null
    }

    /**
     * Stores the last 50 items of the list as a GZIP compressed base64 String.
     *
     * @param key     Key for the list.
     * @param arrList List that must be stored.
     * @param E       Type of the Model.
     */
    fun <E> putList(key: String, arrList: List<E>?) {
        try {
            if (!arrList.isNullOrEmpty()) {
                // The newest entries sit at the end. For example, with 60 items only items 11 to
                // 60 are kept.
                val limitedList = arrList.takeLast(50)
                val gson = GsonBuilder().disableHtmlEscaping().create()
                val jsonString = gson.toJson(limitedList)

                // SharedPreferences stores only strings, so the GZIP bytes are Base64-encoded.
                // getList decodes with the same DEFAULT flag.
                val encodedString = Base64.encodeToString(compress(jsonString), Base64.DEFAULT)

                // Before init, editor is null, so the write is silently skipped. Any other failure
                // is logged rather than thrown.
                editor?.putString(key, encodedString)?.commit()
            } else {
                // An empty list replaces whatever was stored before
                editor?.remove(key)?.commit()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Compresses the given string into a GZIP byte array.
     *
     * @param str The string to be compressed.
     * @return The compressed data as a ByteArray.
     * @throws IOException If an I/O error occurs during compression.
     */
    @Throws(IOException::class)
    private fun compress(str: String): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // use() closes the writer, which writes the GZIP trailer. The bytes must be read only
        // after the close, or the stream is truncated.
        GZIPOutputStream(byteArrayOutputStream).bufferedWriter(Charsets.UTF_8)
            .use { it.write(str) }
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Reads the base64 string and does mapping back to a list.
     * Create a new array when no list has been stored for the given key.
     * In the case of Parsing error, a blank list will be returned.
     * For Class parser errors check [TypeToken] usage.
     *
     * @param key Key for the list.
     * @param T   Type of the Model.
     * @return List of the model type.
     */
    fun <T> getList(key: String, type: Type): List<T> {
        return try {
            // A key with nothing stored yields a new empty list.
            val encryptedString = preferences!!.getString(key, null)
                ?: return ArrayList()
            val array = Base64.decode(encryptedString, Base64.DEFAULT)
            val convertedString = decompress(array)
            // The JSON text "null" parses to null, which becomes an empty list. A parsed list is
            // returned as a mutable copy.
            val list: List<T>? = Gson().fromJson(convertedString, type)
            list?.toMutableList() ?: ArrayList()
        } catch (e: Exception) {
            Timber.e(e)
            // Base64, GZIP and parse failures are all logged and yield an empty list. This
            // includes the null-preferences error before init.
            ArrayList()
        }
    }

    /**
     * Decompresses the given GZIP compressed byte array back into a string.
     *
     * @param compressed The GZIP compressed data as a ByteArray.
     * @return The decompressed string.
     * @throws IOException If an I/O error occurs during decompression.
     */
    @Throws(IOException::class)
    private fun decompress(compressed: ByteArray): String {
        val byteArrayInputStream = ByteArrayInputStream(compressed)
        val gzipInputStream = GZIPInputStream(byteArrayInputStream)
        // use() closes the reader, which also closes the GZIP and byte streams under it.
        return gzipInputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
    }
}
