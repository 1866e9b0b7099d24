package cn.jaldatia.app.fragment;

/**
 * 品牌选择, the first step of adding a car: the brands sorted by the pinyin initial of their
 * name, with the letter bar to jump. It is the brand picker of BrandSelectedFragment as it is.
 */
public class BrandSelectedGridFragment extends BrandSelectedFragment {
}
