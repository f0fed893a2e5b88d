/*
 * OkHttp resolver that answers first from a host-to-IP table fetched as JSON, and otherwise falls
 * back to system resolution. init launches a coroutine on the main dispatcher that replaces the
 * table after a successful fetch, while lookup reads the table from whatever thread OkHttp uses.
 * Until that fetch completes, every host goes to system DNS.
 */
package com.evmevik.driver.z_new_entry.httpdns

import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.z_new_entry.getJsonAsync
import com.util.lib.http.HttpUtil
import java.net.Inet4Address
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Dns

/**
 * 自定义域名解析服务
 */
object MyDnsService : CoroutineScope, Dns {

    private val TAG = this::class.java.simpleName

    /**
     * init's coroutine runs on the main thread, while OkHttp calls lookup on its own threads;
     * hence the concurrent map.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    fun init () {
        launch {
            // The config URL comes from the system property driver.dnsUrl, with a built-in default
            // when the property is unset.
            var result = HttpUtil.getInstance().getJsonAsync(System.getProperty("driver.dnsUrl", "https://dns-config.example/dns.json"))
            if (result.isSuccess.not()) {
                return@launch
            }
            // Cleared only after a successful fetch, so a failed fetch keeps the previous mapping.
            hostMap.clear()
            var json = result.json
            // Each top-level JSON key is taken as a host name, and its string value as the IP
            // literal to return for that host.
            for (e in json.keys) {
                var string = json.getString(e)
                hostMap[e] = string
            }
        }
    }

    private val hostMap = ConcurrentHashMap<String, String>()
    override fun lookup(hostname: String): List<InetAddress> {
        var ip = hostMap[hostname]
        // A host with no entry, or a blank one, falls back to system DNS.
        return if (ip.isNullOrBlank()) {
            Dns.SYSTEM.lookup(hostname)
        } else {
            LogUtil.loge(TAG, "命中域名缓存:$hostname  ip:$ip")
            // An IP literal resolves without a network lookup, so the result holds just that one
            // address.
            Inet4Address.getAllByName(ip).toMutableList()
        }
    }
}
