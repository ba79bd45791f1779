/*
 * Lists syllabuses, submits new ones and lists research-training entries through a
 * SyllabusAndResearchTrainService proxy, and sends each result to the view the caller passes in.
 * Every method forwards its parameter map unchanged, passes the observable through applySchedulers
 * and subscribes with a response handler and an error handler, so results reach the view later.
 * The two list methods end in stopRefreshView on either outcome, while addSyllabus only reports
 * success or failure. getInstance keeps one shared instance.
 */
package com.minevex.teacher.https.services.impl;

import com.minevex.teacher.entitys.ResearchTrainEntity;
import com.minevex.teacher.entitys.SyllabusEntity;
import com.minevex.teacher.https.TeacherClient;
import com.minevex.teacher.https.services.SyllabusAndResearchTrainService;
import com.minevex.teacher.view.AddSyllabusView;
import com.minevex.teacher.view.ResearchTrainView;
import com.minevex.teacher.view.SyllabusView;

import java.util.List;
import java.util.Map;

import net.belrobex.library.entitys.BaseEntity;

import rx.functions.Action1;

public class SyllabusAndResearchTrainServiceImpl extends TeacherClient {
    /**
     * Created in the constructor of the one instance, so every request from this class goes
     * through the same proxy.
     */
    private SyllabusAndResearchTrainService service = getRetrofitBuilder().create(SyllabusAndResearchTrainService.class);
    private static SyllabusAndResearchTrainServiceImpl instance;

    private SyllabusAndResearchTrainServiceImpl() {
    }

    /**
     * Double null check: the outer test avoids the lock after creation, and the inner test, under
     * the class lock, prevents a second instance when two threads arrive together.
     */
    public static SyllabusAndResearchTrainServiceImpl getInstance() {
        if (instance == null) {
            synchronized (SyllabusAndResearchTrainServiceImpl.class) {
                if (instance == null) {
                    instance = new SyllabusAndResearchTrainServiceImpl();
                }
            }
        }
        return instance;
    }

    public void getSyllabusList(final SyllabusView syllabusView, Map<String, Object> map) {
        service.getSyllabusList(map)
                .compose(this.<List<SyllabusEntity>>applySchedulers())
                .subscribe(new Action1<List<SyllabusEntity>>() {
                    @Override
                    public void call(List<SyllabusEntity> syllabusEntities) {
                        syllabusView.success(syllabusEntities);
                        // Called after success here and after failed in the other handler, so the
                        // view's refresh state ends on either outcome.
                        syllabusView.stopRefreshView();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        syllabusView.failed(throwable.getCause().getMessage());
                        syllabusView.stopRefreshView();
                    }
                });
    }

    public void addSyllabus(final AddSyllabusView addSyllabusView, Map<String, Object> map) {
        service.addSyllabus(map)
                .compose(this.<BaseEntity>applySchedulers())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        // The BaseEntity response is ignored, because reaching this handler is
                        // itself the success signal.
                        addSyllabusView.success();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // No refresh or progress state is touched here, so the view only has to
                        // show the message.
                        addSyllabusView.failed(throwable.getCause().getMessage());
                    }
                });
    }

    public void getResearchTrain(final ResearchTrainView researchTrainView, Map<String, Object> map) {
        service.getResearchTrain(map)
                .compose(this.<List<ResearchTrainEntity>>applySchedulers())
                .subscribe(new Action1<List<ResearchTrainEntity>>() {
                    @Override
                    public void call(List<ResearchTrainEntity> researchTrainEntities) {
                        researchTrainView.success(researchTrainEntities);
                        researchTrainView.stopRefreshView();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        researchTrainView.failed(throwable.getCause().getMessage());
                        researchTrainView.stopRefreshView();
                    }
                });
    }
}
