/*
 * Declares a type-use marker annotation that is discarded after compiling.
 */
package c.a.b

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class f
