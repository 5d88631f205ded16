/*
 * Holds notification messages in one process-wide list, read back per thread in the order they
 * were added; add and getByThread work through any instance, while removeFromCache is reached
 * through the companion.
 */
package com.quatavia.core.services

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps each thread's messages of this process, so a new push rebuilds the whole thread in its
 * notification. Every instance shares the one history.
 */
class MessagesManager {

    class Message(val text: CharSequence?, val sender: String?, val avatarUrl: String, val threadId: String?) {
        /**
         * Stamped when the Message object is built, not when the message was sent.
         */
        val timestamp: Long = System.currentTimeMillis()
    }

    fun add(message: Message) {
        messages.add(message)
    }

    /** The thread's messages, oldest first. */
    fun getByThread(threadId: String?): Iterable<Message> = messages.filter { it.threadId == threadId }

    companion object {
        private val messages = CopyOnWriteArrayList<Message>()

        /** Drops the thread once it has been opened, answered or dismissed. */
        fun removeFromCache(threadId: String) {
            messages.removeAll { it.threadId == threadId }
        }
    }
}
