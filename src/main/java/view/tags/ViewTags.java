package view.tags;

/** Collection of hard coded ids that can be used for view tags */
public abstract class ViewTags {
  /**
   * Fields are not final, so any code can reassign these ids.
   */
  public static int fragment_container_view_tag = 2131296803;
  public static int special_effects_controller_view_tag = 2131297378;
  public static int visible_removing_fragment_view_tag = 2131297880;
}
