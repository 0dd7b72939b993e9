package d.b.a

/**
 * Can be applied several times to one class or property; dropped after compiling.
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.SOURCE)
@Repeatable
annotation class e
