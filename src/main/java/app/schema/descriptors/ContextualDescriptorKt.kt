package app.schema.descriptors

import kotlin.reflect.KClass

public fun SerialDescriptor.contextualDescriptor(context: KClass<*>): SerialDescriptor {
  return app.schema.descriptors.ContextualDescriptor(this, context)
}
