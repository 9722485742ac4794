package c.b.c

/**
 * An encoder of a structure's elements, opened by [Hf.b]; its defaults are in [Hc].
 */
interface Hb
