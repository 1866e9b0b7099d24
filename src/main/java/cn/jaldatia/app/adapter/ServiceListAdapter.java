package cn.jaldatia.app.adapter;

/**
 * Service rows of the maintenance records screen: picture, name and description, as ServiceAdapter
 * shows them.
 */
public class ServiceListAdapter extends ServiceAdapter {
}
