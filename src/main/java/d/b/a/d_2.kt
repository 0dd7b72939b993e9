/*
 * Declares a type-use marker annotation kept in class files but not visible through reflection.
 */
package d.b.a

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.BINARY)
annotation class d_2
