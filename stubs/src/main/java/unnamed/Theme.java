// Stand-in for a library's themed content: its stage and title.
package unnamed;

public final class Theme {
    public final Stage stage = new Stage();
    public String title;
}
