package c.a.b

/**
 * Can be applied several times to one class or property; dropped after compiling.
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
@Repeatable
annotation class e
