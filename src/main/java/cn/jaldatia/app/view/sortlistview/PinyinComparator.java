package cn.jaldatia.app.view.sortlistview;

import java.util.Comparator;

import cn.jaldatia.app.bean.CarBrand;

/**
 * Orders brands by their sort letter, A to Z, with "#" (no letter) last.
 */
public class PinyinComparator implements Comparator<CarBrand> {

	public int compare(CarBrand o1, CarBrand o2) {
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if (o1.getSortLetters().equals("#")) {
			return 1;
		} else if (o2.getSortLetters().equals("#")) {
			return -1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}
}
