/*
 * Persists log lines and network calls in a Realm database and exposes them as flows that emit
 * again after each change. Opening an instance writes one Session row, and every request it then
 * records is tagged with that session's id, so a directory reused by several instances holds
 * several sessions. A request is first written by logRequest and later completed in place by
 * logResponse or logError, which find it by the same id. Every write blocks the calling thread
 * until it commits.
 */
package com.fenlarel.logkmpanion.data

import com.fenlarel.logkmpanion.data.model.GroupedNetworkLogs
import com.fenlarel.logkmpanion.data.model.Log
import com.fenlarel.logkmpanion.data.model.NetworkRequest
import com.fenlarel.logkmpanion.data.model.Request
import com.fenlarel.logkmpanion.data.model.Response
import com.fenlarel.logkmpanion.data.model.Session
import com.fenlarel.logkmpanion.domain.LogType
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.query.Sort
import java.io.Closeable
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * Stores the host app's log lines and network requests in a Realm under [directory]. Each instance
 * records a new Session; the requests recorded through it belong to that session.
 */
class LogsRepository(directory: String) : Closeable {
    /**
     * Request and Response are stored as objects of their own rather than nested in
     * NetworkRequest, which is why clearNetworkLogs deletes all three types.
     */
    private val realm = Realm.open(
        RealmConfiguration.Builder(
            schema = setOf(Log::class, Session::class, NetworkRequest::class, Request::class, Response::class)
        ).directory(directory).build()
    )
    private val sessionId = UUID.randomUUID().toString()

    init {
        // The session is written before any request can refer to sessionId, and timeStart is the
        // field groupedNetworkLogs orders sessions by.
        realm.writeBlocking {
            copyToRealm(Session().apply {
                _id = sessionId
                timeStart = System.currentTimeMillis()
            })
        }
    }

    fun log(tag: String, message: String, type: LogType = LogType.DEFAULT) {
        realm.writeBlocking { copyToRealm(Log(tag, message, type, System.currentTimeMillis())) }
    }

    /**
     * Sorted by ascending time, so the oldest line comes first; each committed write that touches
     * Log makes the flow emit the whole list again.
     */
    fun logs(): Flow<List<Log>> = realm.query<Log>().sort("time").asFlow().map { it.list }

    fun clearLogs() {
        // Deletes the lines of every session, not only this instance's, and leaves the network
        // records untouched.
        realm.writeBlocking { delete(query<Log>()) }
    }

    /**
     * Records a request that has started; its response or error follows under the same [id].
     */
    fun logRequest(
        id: String,
        method: String,
        url: String,
        headers: List<String> = emptyList(),
        cookies: List<String> = emptyList(),
        body: String = "",
    ) {
        // _id is the primary key, so storing an id that already exists makes copyToRealm fail.
        realm.writeBlocking {
            copyToRealm(NetworkRequest().apply {
                _id = id
                sessionId = this@LogsRepository.sessionId
                request = Request().also {
                    it.method = method
                    it.url = url
                    it.headers = headers.toRealmList()
                    it.cookies = cookies.toRealmList()
                    it.body = body
                }
            })
        }
    }

    fun logResponse(id: String, statusCode: Int, headers: List<String>, body: String, time: String, duration: Long) {
        updateRequest(id) {
            response = Response().also {
                it.statusCode = statusCode
                it.headers = headers.toRealmList()
                it.body = body
                it.time = time
            }
            this.duration = duration
        }
    }

    fun logError(id: String, error: String, duration: Long) {
        updateRequest(id) {
            this.error = error
            this.duration = duration
        }
    }

    private fun updateRequest(id: String, update: NetworkRequest.() -> Unit) {
        // first().find() yields null when no request has this id, so the update is skipped without
        // an error, for example for a response that arrives after clearNetworkLogs.
        realm.writeBlocking { query<NetworkRequest>("_id == $0", id).first().find()?.update() }
    }

    /**
     * One entry per session that has requests, oldest session first, each with its requests in the
     * order they were recorded.
     */
    fun groupedNetworkLogs(): Flow<List<GroupedNetworkLogs>> = combine(
        realm.query<Session>().sort("timeStart", Sort.ASCENDING).asFlow(),
        realm.query<NetworkRequest>().asFlow(),
    ) { sessions, requests ->
        val bySession = requests.list.groupBy { it.sessionId }
        // Sessions with no requests, and requests whose session is missing, drop out. Example:
        // sessions S1 (start 100, requests a and b) and S2 (start 200, no requests) give one
        // entry, S1 with [a, b].
        sessions.list.mapNotNull { session -> bySession[session._id]?.let { GroupedNetworkLogs(session, it) } }
    }

    fun clearNetworkLogs() {
        // Deleting only NetworkRequest would leave its Request and Response rows behind, so all
        // three go in one transaction; sessions and log lines stay.
        realm.writeBlocking {
            delete(query<NetworkRequest>())
            delete(query<Request>())
            delete(query<Response>())
        }
    }

    override fun close() = realm.close()
}
