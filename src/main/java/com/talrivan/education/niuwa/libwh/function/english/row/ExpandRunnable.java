package com.talrivan.education.niuwa.libwh.function.english.row;

class ExpandRunnable implements Runnable {
    final DictBookGroupRow owner;

    ExpandRunnable(DictBookGroupRow dictBookGroupRow) {
        this.owner = dictBookGroupRow;
    }

    @Override
    public void run() {
        owner.holder.expandableLayout.setExpand(true);
    }
}
