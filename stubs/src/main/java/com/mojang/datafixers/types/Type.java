// Stand-in for DataFixerUpper's Type (not the real class): the data-fixer type of a saved object; unused by the stand-in.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
