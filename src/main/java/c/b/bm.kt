/*
 * JvmStatic lets Java call b directly on bm, without Companion.
 */
package c.b

/**
 * The shared state that Ha keeps an array of. Nothing in the project sets a state, so [b] answers 0.
 */
class bm {
    companion object {
        @JvmStatic
        fun b(): Int = 0
    }
}
