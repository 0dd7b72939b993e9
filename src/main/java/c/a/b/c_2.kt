/*
 * Declares a class marker annotation kept in class files but not visible through reflection.
 */
package c.a.b

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class c_2
