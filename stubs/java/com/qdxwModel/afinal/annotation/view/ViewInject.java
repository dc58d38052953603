/* Stand-in for the afinal library's view-injection annotation, which no registry serves: marks a field with the id of the view to fill. */
package com.qdxwModel.afinal.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
	/** Resource id of the view to inject. */
	int id();
}
