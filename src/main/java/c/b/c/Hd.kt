package c.b.c

/**
 * A decoder; its defaults are in [He].
 */
interface Hd {
    /** Reads the not-null mark: true when a value follows. */
    fun c(): Boolean

    /** Reads the null. */
    fun d(): Nothing?
}
