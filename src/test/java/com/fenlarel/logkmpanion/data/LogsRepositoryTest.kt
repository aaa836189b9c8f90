/*
 * Exercises LogsRepository end to end against a Realm on disk. It covers recording and clearing
 * log lines and requests, completing requests with a response or an error, and grouping requests
 * by session.
 */
package com.fenlarel.logkmpanion.data

import com.fenlarel.logkmpanion.domain.LogType
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Plain JUnit over a real Realm: runs in the realm-test Surefire execution (x86-64 JVM). */
class LogsRepositoryTest {
    /**
     * JUnit builds a new instance for each test, so this wipes the directory and each test opens a
     * fresh, empty Realm.
     */
    private val directory = File("target/realm-test").absoluteFile.apply { deleteRecursively(); mkdirs() }
    private val repository = LogsRepository(directory.path)

    @After
    fun close() = repository.close()

    @Test
    fun recordsLogsAndRequestsAndClearsEachKindAlone(): Unit = runBlocking {
        repository.log("Boot", "started")
        repository.log("Net", "failed", LogType.ERROR)
        repository.logRequest("a", "GET", "https://example.test/a", headers = listOf("Accept: */*"))
        repository.logRequest("b", "POST", "https://example.test/b", body = "{}")

        val logs = repository.logs().first()
        // Log keeps only an error flag, so a line logged as ERROR reads back with isError true.
        assertEquals(listOf("started" to false, "failed" to true), logs.map { it.message to it.isError })
        // One repository means one session, so single() fails if a second group appears.
        val started = repository.groupedNetworkLogs().first().single().logs
        assertEquals(listOf("a", "b"), started.map { it._id })
        assertTrue(started.all { it.response == null && it.error == null })

        repository.logResponse("a", 200, listOf("Server: test"), "ok", "12:00:01", duration = 30)
        repository.logError("b", "timeout", duration = 5000)
        val group = repository.groupedNetworkLogs().first().single()
        val (a, b) = group.logs
        assertEquals(group.session._id, a.sessionId)
        // statusCode is an Int, widened to Long so it fits in one list with the Long duration.
        assertEquals(listOf(200L, 30L), listOf(a.response!!.statusCode.toLong(), a.duration))
        assertEquals(listOf("Server: test"), a.response!!.headers.toList())
        assertNull(a.error)
        assertEquals("timeout", b.error)
        assertNull(b.response)
        assertEquals("Accept: */*", a.request!!.headers.single())

        // Each clear must leave the other kind alone: two requests survive clearLogs, and the
        // newer line survives clearNetworkLogs.
        repository.clearLogs()
        assertTrue(repository.logs().first().isEmpty())
        assertEquals(2, repository.groupedNetworkLogs().first().single().logs.size)
        repository.log("Boot", "again")
        repository.clearNetworkLogs()
        assertTrue(repository.groupedNetworkLogs().first().isEmpty())
        assertEquals(listOf("again"), repository.logs().first().map { it.message })
    }

    @Test
    fun eachRepositoryRecordsItsOwnSession(): Unit = runBlocking {
        repository.logRequest("first", "GET", "https://example.test/1")
        // A second repository on the same directory opens the same database alongside the first
        // and records its own session; use closes it before @After closes the first.
        LogsRepository(directory.path).use { next ->
            next.logRequest("second", "GET", "https://example.test/2")
            val groups = next.groupedNetworkLogs().first()
            assertEquals(listOf(listOf("first"), listOf("second")), groups.map { group -> group.logs.map { it._id } })
            // Both sessions can start in the same millisecond, so only a non-decreasing order is
            // checked.
            assertTrue(groups[0].session.timeStart <= groups[1].session.timeStart)
        }
    }
}
