/*
 * Declares Gh, an annotation with no parameters or members.
 */
package c.b

annotation class Gh
