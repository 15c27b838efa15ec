// Stand-in for JEI's IFocusGroup (not the real class): what the viewer looked up; the stand-in runtime always passes none.
package mezz.jei.api.recipe;

public interface IFocusGroup {
    IFocusGroup EMPTY = () -> true;

    boolean isEmpty();
}
