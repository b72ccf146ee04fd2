package app.map3;

/** Parent type of the dialog listeners (app.ui.dialog.StatusListener); it adds no callback of its own. */
public interface ClickBinder {
}
