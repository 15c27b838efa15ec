// Stand-in for JEI's JeiPlugin annotation (not the real class): marks a plugin class for the runtime to find.
package mezz.jei.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JeiPlugin {}
