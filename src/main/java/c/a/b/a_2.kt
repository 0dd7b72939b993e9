/*
 * Declares a property marker annotation that is discarded after compiling.
 */
package c.a.b

@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class a_2
