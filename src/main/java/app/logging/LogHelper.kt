/*
 * Builds tagged log lines and sends them through FS.log_d, log_e and log_i under one fixed tag. A
 * TaggedLogger from forClass puts a prefix before each message: the level's first letter, the
 * current thread name's first letter and the class simple name. The arguments follow, joined one
 * per line, with throwables expanded into their whole cause chain and stack traces.
 */
package app.logging

import com.fullstory.FS

object LogHelper {
    class TaggedLogger(
        private val name: String,
    ) {
        companion object {
            // Joins the log arguments into one message, one argument per line.
            fun join(vararg objects: Any): String {
                // With no arguments the message part is empty, so only the prefix is logged.
                if (objects.isEmpty()) {
                    return ""
                }
                // A single argument goes through plain toString, so a lone Throwable or Class
                // skips appendObject's special formatting.
                if (objects.size == 1) {
                    return objects[0].toString()
                }
                return StringBuilder().let { builder ->
                    var first = true
                    for (obj in objects) {
                        if (first) {
                            first = false
                        } else {
                            builder.append("\n")
                        }
                        LogHelper.appendObject(builder, obj)
                    }
                    builder.toString()
                }
            }
        }

        fun debug(vararg obj: Any) {
            FS.log_d("VELMEDEX", formatPrefix("DEBUG") + join(*obj))
        }

        fun error(vararg obj: Any) {
            FS.log_e("VELMEDEX", formatPrefix("ERROR") + join(*obj))
        }

        fun errorWithThrowable(
            e: Throwable,
            vararg obj: Any
        ) {
            FS.log_e("VELMEDEX", formatPrefix("ERROR") + join(*obj), e)
        }

        fun info(vararg obj: Any) {
            FS.log_i("VELMEDEX", formatPrefix("INFO") + join(*obj))
        }

        /**
         * Example: level "DEBUG" on thread "main" for class Foo gives the prefix "D [m] Foo: ".
         */
        fun formatPrefix(level: String): String {
            val firstLogLevelChar = level[0]
            val firstThreadNameChar = Thread.currentThread().name[0]
            return String.format(
                "%c [%c] %s: ",
                firstLogLevelChar,
                firstThreadNameChar,
                name,
            )
        }
    }

    fun forClass(cls: Class<*>): TaggedLogger {
        return TaggedLogger(cls.simpleName)
    }

    fun appendObject(
        sb: StringBuilder,
        o: Any,
    ) {
        if (o is Throwable) {
            // Writes each throwable of the cause chain with its stack trace.
            var t: Throwable? = o
            var message: String? = null
            // Each cause is written after the throwable that wraps it, and the loop stops once
            // cause is null.
            while (t != null) {
                message = t.message
                sb.append(t.javaClass.name)
                if (message != null) {
                    sb.append(": ").append(message)
                }
                sb.append("\n")
                for (trace in t.stackTrace) {
                    sb.append("  ").append(trace.toString()).append("\n")
                }
                t = t.cause
            }
        } else if (o is Class<*>) {
            val simpleName = o.simpleName
            // Anonymous classes have an empty simple name, so the fully qualified name is written
            // instead.
            sb.append(if (simpleName.isEmpty()) o.name else simpleName).append(": ")
        } else {
            sb.append(o.toString())
        }
    }
}
