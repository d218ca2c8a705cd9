/*
 * Data holder for an online-record result: exam type and project type ids, one StudyBean of counts
 * and percentages, and a list of LiveCourseStudyListBean entries, one per course study record. The
 * classes hold no logic; each getter returns its field as stored and each setter overwrites it.
 * Numeric fields that are never set read 0 and object fields read null, so callers must handle a
 * null study or list.
 */
package com.obdevo.app.ui.bean;

import java.util.List;

public class OnlineRecordResult {

	private int examTypeId;
	private int projectType;
	private StudyBean study;
	private List<LiveCourseStudyListBean> liveCourseStudyList;

	public int getExamTypeId() {
		return examTypeId;
	}

	public void setExamTypeId(int examTypeId) {
		this.examTypeId = examTypeId;
	}

	public int getProjectType() {
		return projectType;
	}

	public void setProjectType(int projectType) {
		this.projectType = projectType;
	}

	public StudyBean getStudy() {
		return study;
	}

	public void setStudy(StudyBean study) {
		this.study = study;
	}

	public List<LiveCourseStudyListBean> getLiveCourseStudyList() {
		return liveCourseStudyList;
	}

	public void setLiveCourseStudyList(List<LiveCourseStudyListBean> liveCourseStudyList) {
		this.liveCourseStudyList = liveCourseStudyList;
	}

	/**
	 * Study summary with the doubles precent and precent2 beside the integer counts studyCnt,
	 * studyCnt2, studyCnt3 and totalCnt; nothing here ties the percentages to the counts.
	 */
	public static class StudyBean {
		private double precent;
		private int sectionType;
		private int studyCnt;
		private int totalCnt;
		private int studyCnt2;
		private int studyCnt3;
		private double precent2;

		public int getStudyCnt2() {
			return studyCnt2;
		}

		public void setStudyCnt2(int studyCnt2) {
			this.studyCnt2 = studyCnt2;
		}

		public int getStudyCnt3() {
			return studyCnt3;
		}

		public void setStudyCnt3(int studyCnt3) {
			this.studyCnt3 = studyCnt3;
		}

		public double getPrecent2() {
			return precent2;
		}

		public void setPrecent2(double precent2) {
			this.precent2 = precent2;
		}

		public double getPrecent() {
			return precent;
		}

		/**
		 * The int argument is widened to double on assignment, so values set through here are
		 * whole numbers, for example 37 stored as 37.0.
		 */
		public void setPrecent(int precent) {
			this.precent = precent;
		}

		public int getSectionType() {
			return sectionType;
		}

		public void setSectionType(int sectionType) {
			this.sectionType = sectionType;
		}

		public int getStudyCnt() {
			return studyCnt;
		}

		public void setStudyCnt(int studyCnt) {
			this.studyCnt = studyCnt;
		}

		public int getTotalCnt() {
			return totalCnt;
		}

		public void setTotalCnt(int totalCnt) {
			this.totalCnt = totalCnt;
		}
	}

	/**
	 * One entry of liveCourseStudyList, linking a course and section to a user and a study record
	 * id; msgTime is a long and msgTime1 a separate String, and neither is converted into the
	 * other.
	 */
	public static class LiveCourseStudyListBean {
		private int courseId;
		private String courseName;
		private int courseStudyRecordId;
		private String msg;
		private int msgLength;
		private int msgLength2;
		private int msgLength3;
		private long msgTime;
		private String msgTime1;
		private int sectionId;
		private int userId;

		public int getCourseId() {
			return courseId;
		}

		public void setCourseId(int courseId) {
			this.courseId = courseId;
		}

		public String getCourseName() {
			return courseName;
		}

		public void setCourseName(String courseName) {
			this.courseName = courseName;
		}

		public int getCourseStudyRecordId() {
			return courseStudyRecordId;
		}

		public void setCourseStudyRecordId(int courseStudyRecordId) {
			this.courseStudyRecordId = courseStudyRecordId;
		}

		public String getMsg() {
			return msg;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public int getMsgLength() {
			return msgLength;
		}

		public void setMsgLength(int msgLength) {
			this.msgLength = msgLength;
		}

		public int getMsgLength2() {
			return msgLength2;
		}

		public void setMsgLength2(int msgLength2) {
			this.msgLength2 = msgLength2;
		}

		public int getMsgLength3() {
			return msgLength3;
		}

		public void setMsgLength3(int msgLength3) {
			this.msgLength3 = msgLength3;
		}

		public long getMsgTime() {
			return msgTime;
		}

		public void setMsgTime(long msgTime) {
			this.msgTime = msgTime;
		}

		public String getMsgTime1() {
			return msgTime1;
		}

		public void setMsgTime1(String msgTime1) {
			this.msgTime1 = msgTime1;
		}

		public int getSectionId() {
			return sectionId;
		}

		public void setSectionId(int sectionId) {
			this.sectionId = sectionId;
		}

		public int getUserId() {
			return userId;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}
	}
}
